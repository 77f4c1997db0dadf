/*
 * Lets a pending name token be read as a value. A TokenTreeReader does this itself through
 * promoteName. For any other reader, the peeked code is rewritten in place; a zero peeked code
 * makes it call doPeek first. Codes other than 12, 13 and 14 throw with the line and column.
 */
package com.b.a.json;

import com.parsing.core.internal.TokenAdapter;

import java.io.IOException;

final class NameTokenPromoter extends TokenAdapter {

	@Override
	public final void promoteNameToValue(TokenReader reader) throws IOException {
		if (reader instanceof com.parsing.core.internal.tree.TokenTreeReader) {
			((com.parsing.core.internal.tree.TokenTreeReader) reader).promoteName();
		} else {
			int p = reader.peeked;
			if (p == 0) {
				p = reader.doPeek();
			}
			// turn the pending name token into the matching value token
			if (p == 13) {
				reader.peeked = 9;
			} else if (p == 12) {
				reader.peeked = 8;
			} else if (p == 14) {
				reader.peeked = 10;
			} else {
				throw new IllegalStateException("Expected a name but was " + reader.peek() + "  at line " + reader.getLineNumber() + " column " + reader.getColumn());
			}
		}
	}
}
