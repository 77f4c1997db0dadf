// Stand-in for a JSON library's reader over an in-memory tree (renamed): reads an org.json object or
// array through the streaming reader.
package com.parsing.core.internal.tree;

import com.b.a.json.TokenReader;

import java.io.IOException;
import java.io.StringReader;

public class TokenTreeReader extends TokenReader {

	public TokenTreeReader(Object tree) {
		super(new StringReader(String.valueOf(tree)));
	}

	/** Turns the pending name into a string value. */
	public void promoteName() throws IOException {
		int p = peeked == 0 ? doPeek() : peeked;
		if (p < 12 || p > 14) {
			throw new IllegalStateException("Expected a name but was " + peek());
		}
		peeked = p - 4;
	}
}
