// Stand-in for a JSON library's internal-access hook (renamed).
package com.parsing.core.internal;

import com.b.a.json.TokenReader;

import java.io.IOException;

public abstract class TokenAdapter {

	/** Makes the pending name readable as a string value. */
	public abstract void promoteNameToValue(TokenReader reader) throws IOException;
}
