// Stand-in for a JSON library's streaming reader (renamed): reads objects, arrays, names and string
// values one token at a time; peeked holds the code of the next token (0 while none is read).
package com.b.a.json;

import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public class TokenReader {

	static final int BEGIN_OBJECT = 1, END_OBJECT = 2, BEGIN_ARRAY = 3, END_ARRAY = 4, TRUE = 5, FALSE = 6,
			NULL = 7, SINGLE_QUOTED = 8, DOUBLE_QUOTED = 9, UNQUOTED = 10, SINGLE_QUOTED_NAME = 12,
			DOUBLE_QUOTED_NAME = 13, UNQUOTED_NAME = 14, END_DOCUMENT = 17;
	private static final int EMPTY_DOCUMENT = 0, NONEMPTY_DOCUMENT = 1, EMPTY_OBJECT = 2, NONEMPTY_OBJECT = 3,
			DANGLING_NAME = 4, EMPTY_ARRAY = 5, NONEMPTY_ARRAY = 6;

	private final Reader in;
	private int pushedBack = -2;
	private int line = 1;
	private int column = 1;
	private int[] stack = new int[32];
	private int depth = 1;
	private String literal;
	protected int peeked;

	public TokenReader(Reader in) {
		this.in = in;
		stack[0] = EMPTY_DOCUMENT;
	}

	private int read() throws IOException {
		int c = pushedBack != -2 ? pushedBack : in.read();
		pushedBack = -2;
		if (c == '\n') {
			line++;
			column = 1;
		} else if (c != -1) {
			column++;
		}
		return c;
	}

	private void unread(int c) {
		pushedBack = c;
		column--;
	}

	private int nextNonSpace() throws IOException {
		int c;
		do {
			c = read();
		} while (c == ' ' || c == '\t' || c == '\n' || c == '\r');
		return c;
	}

	private IOException syntaxError(String message) {
		return new IOException(message + " at line " + line + " column " + column);
	}

	/** Reads the next token and returns its code. */
	protected int doPeek() throws IOException {
		int context = stack[depth - 1];
		int c;
		if (context == EMPTY_ARRAY) {
			stack[depth - 1] = NONEMPTY_ARRAY;
		} else if (context == NONEMPTY_ARRAY) {
			c = nextNonSpace();
			if (c == ']') {
				return peeked = END_ARRAY;
			} else if (c != ',') {
				throw syntaxError("Expected ',' or ']'");
			}
		} else if (context == EMPTY_OBJECT || context == NONEMPTY_OBJECT) {
			stack[depth - 1] = DANGLING_NAME;
			c = nextNonSpace();
			if (c == '}') {
				return peeked = END_OBJECT;
			}
			if (context == NONEMPTY_OBJECT) {
				if (c != ',') {
					throw syntaxError("Expected ',' or '}'");
				}
				c = nextNonSpace();
			}
			// Names in single quotes or with no quotes are always accepted here, where a strict
			// JSON reader rejects them unless it is set lenient.
			if (c == '"') {
				return peeked = DOUBLE_QUOTED_NAME;
			} else if (c == '\'') {
				return peeked = SINGLE_QUOTED_NAME;
			}
			unread(c);
			literal = readLiteral();
			return peeked = UNQUOTED_NAME;
		} else if (context == DANGLING_NAME) {
			stack[depth - 1] = NONEMPTY_OBJECT;
			if (nextNonSpace() != ':') {
				throw syntaxError("Expected ':'");
			}
		} else if (context == EMPTY_DOCUMENT) {
			stack[depth - 1] = NONEMPTY_DOCUMENT;
		} else {
			if (nextNonSpace() != -1) {
				throw syntaxError("Expected the end of the document");
			}
			return peeked = END_DOCUMENT;
		}
		c = nextNonSpace();
		switch (c) {
			case ']':
				if (context == EMPTY_ARRAY) {
					return peeked = END_ARRAY;
				}
				throw syntaxError("Expected a value");
			case '{':
				return peeked = BEGIN_OBJECT;
			case '[':
				return peeked = BEGIN_ARRAY;
			case '"':
				return peeked = DOUBLE_QUOTED;
			case '\'':
				return peeked = SINGLE_QUOTED;
			case -1:
				throw syntaxError("Unexpected end of input");
			// Unquoted values are always accepted here, as are single-quoted values above, where a
			// strict JSON reader throws for them unless it is set lenient.
			default:
				unread(c);
				literal = readLiteral();
				return peeked = "true".equals(literal) ? TRUE : "false".equals(literal) ? FALSE
						: "null".equals(literal) ? NULL : UNQUOTED;
		}
	}

	private String readLiteral() throws IOException {
		StringBuilder text = new StringBuilder();
		for (int c; (c = read()) != -1; ) {
			if (" \t\r\n,:{}[]\"'".indexOf(c) >= 0) {
				unread(c);
				break;
			}
			text.append((char) c);
		}
		if (text.length() == 0) {
			throw syntaxError("Expected a literal");
		}
		return text.toString();
	}

	private String readQuoted(char quote) throws IOException {
		StringBuilder text = new StringBuilder();
		for (int c; (c = read()) != quote; ) {
			if (c == -1) {
				throw syntaxError("Unterminated string");
			}
			if (c == '\\') {
				c = read();
				switch (c) {
					case 'n': c = '\n'; break;
					case 't': c = '\t'; break;
					case 'r': c = '\r'; break;
					case 'b': c = '\b'; break;
					case 'f': c = '\f'; break;
					case 'u':
						char[] hex = new char[4];
						for (int n = 0; n < 4; n++) {
							hex[n] = (char) read();
						}
						c = Integer.parseInt(new String(hex), 16);
						break;
					default:
				}
			}
			text.append((char) c);
		}
		return text.toString();
	}

	private int expect(int code, String what) throws IOException {
		int p = peeked == 0 ? doPeek() : peeked;
		if (p != code) {
			throw new IllegalStateException("Expected " + what + " but was " + peek() + " at line " + line + " column " + column);
		}
		peeked = 0;
		return p;
	}

	public void beginObject() throws IOException {
		expect(BEGIN_OBJECT, "BEGIN_OBJECT");
		push(EMPTY_OBJECT);
	}

	public void endObject() throws IOException {
		expect(END_OBJECT, "END_OBJECT");
		depth--;
	}

	public void beginArray() throws IOException {
		expect(BEGIN_ARRAY, "BEGIN_ARRAY");
		push(EMPTY_ARRAY);
	}

	public void endArray() throws IOException {
		expect(END_ARRAY, "END_ARRAY");
		depth--;
	}

	private void push(int context) {
		if (depth == stack.length) {
			int[] bigger = new int[depth * 2];
			System.arraycopy(stack, 0, bigger, 0, depth);
			stack = bigger;
		}
		stack[depth++] = context;
	}

	public boolean hasNext() throws IOException {
		int p = peeked == 0 ? doPeek() : peeked;
		return p != END_OBJECT && p != END_ARRAY && p != END_DOCUMENT;
	}

	public String nextName() throws IOException {
		int p = peeked == 0 ? doPeek() : peeked;
		if (p < SINGLE_QUOTED_NAME || p > UNQUOTED_NAME) {
			throw new IllegalStateException("Expected a name but was " + peek() + " at line " + line + " column " + column);
		}
		peeked = 0;
		return p == UNQUOTED_NAME ? literal : readQuoted(p == DOUBLE_QUOTED_NAME ? '"' : '\'');
	}

	/** Reads a string value, or a literal such as a number as its text. */
	public String nextString() throws IOException {
		int p = peeked == 0 ? doPeek() : peeked;
		if (p < SINGLE_QUOTED || p > UNQUOTED) {
			throw new IllegalStateException("Expected a string but was " + peek() + " at line " + line + " column " + column);
		}
		peeked = 0;
		return p == UNQUOTED ? literal : readQuoted(p == DOUBLE_QUOTED ? '"' : '\'');
	}

	/** The kind of the next token. */
	public Object peek() throws IOException {
		switch (peeked == 0 ? doPeek() : peeked) {
			case BEGIN_OBJECT: return JsonToken.BEGIN_OBJECT;
			case END_OBJECT: return JsonToken.END_OBJECT;
			case BEGIN_ARRAY: return JsonToken.BEGIN_ARRAY;
			case END_ARRAY: return JsonToken.END_ARRAY;
			case TRUE:
			case FALSE: return JsonToken.BOOLEAN;
			case NULL: return JsonToken.NULL;
			// Any unquoted text made only of digits, dots, signs and e or E counts as a number
			// here, such as "1-2" or "."; a real reader checks the number's form and would give
			// such text as a string.
			case UNQUOTED: return literal.matches("-?[0-9.eE+-]+") ? JsonToken.NUMBER : JsonToken.STRING;
			case SINGLE_QUOTED:
			case DOUBLE_QUOTED: return JsonToken.STRING;
			case END_DOCUMENT: return JsonToken.END_DOCUMENT;
			default: return JsonToken.NAME;
		}
	}

	public int getLineNumber() {
		return line;
	}

	public int getColumn() {
		return column;
	}
}
