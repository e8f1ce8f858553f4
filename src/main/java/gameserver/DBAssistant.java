/*
 * Converts high score rows between the text form NAME=...,SCORE=...,DATE=... and vectors of plain
 * values. getElements splits a row into tokens with splitUnescaped, then drops each key and
 * unescapes the value. packElements does the reverse and escapes each value, so a comma, equals
 * sign, backslash or line break inside a name cannot break the row apart. Values keep the row's
 * order, so index 1 is the score.
 */
package gameserver;

import java.util.Vector;

/**
 * Parses and packs high score rows of the form NAME=...,SCORE=...,DATE=...
 */
class DBAssistant { // db utility class
	
	Vector<String> getElements(String inputText){ //inputText should be a row from getRow
		Vector<String> elementsVec = new Vector<String>();
		Vector<String> tokens = getTokens(inputText);
		for(String token:tokens) elementsVec.addElement(getElement(token));
		return elementsVec;
	}
	
	// expects name, score and date in that order
	String packElements(Vector<String> elementsVec) {
		String rowStr = "";
		int m =0;
		String parmSpecifier = "";
		for(String parm:elementsVec){
			// Position picks the key: element 0 becomes NAME, 1 SCORE and 2 DATE, so
			// ["Jen","130","4/14/3000"] packs to NAME=Jen,SCORE=130,DATE=4/14/3000.
			switch (m) {
			case 0: parmSpecifier = "NAME="; break;
			case 1: parmSpecifier = "SCORE="; break;
			case 2: parmSpecifier = "DATE="; break;
			}
			String param = parmSpecifier + escapeValue(parm.trim());
			if (m != 2) rowStr += param + ","; //no comma after the last element
			else rowStr += param;
			m++;
		}
		
		return rowStr;
		
	}
	
	Vector getTokens(String inputLine){
		// A backslash skips the character after it, so an escaped comma such as a\,b stays inside
		// one token.
		String[] tokens = splitUnescaped(inputLine, ',', 5); //expects NAME=,SCORE=,DATE= tokens
		Vector<String> tokensVec = new Vector<String>();
		for(var m=0; m < tokens.length; m++) tokensVec.addElement(tokens[m]);
		return tokensVec;
	}

	String getElement(String inputToken) {
		// A token with no unescaped '=' splits into one part, and reading ele[1] then throws
		// ArrayIndexOutOfBoundsException.
		String[] ele = splitUnescaped(inputToken, '=', 2); //an empty value, as in NAME=, stays an element
		var parm = unescapeValue(ele[1].trim());
		return parm ;
	}

	private static String escapeValue(String value) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case ',': sb.append("\\,"); break;
			case '=': sb.append("\\="); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String unescapeValue(String value) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// A lone backslash at the very end has no character after it, so it is kept as is.
			if (c == '\\' && i + 1 < value.length()) {
				char next = value.charAt(++i);
				if (next == 'n') sb.append('\n');
				else if (next == 'r') sb.append('\r');
				else sb.append(next);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Splits at each delim not preceded by a backslash and leaves the escapes in place for
	 * unescapeValue. A positive limit caps the number of parts and keeps the rest whole, so
	 * "a=b=c" with '=' and 2 gives "a" and "b=c". A limit of 0 also drops trailing empty parts.
	 */
	private static String[] splitUnescaped(String s, char delim, int limit) {
		Vector<String> parts = new Vector<String>();
		int start = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\') {
				i++;
			} else if (c == delim && (limit <= 0 || parts.size() < limit - 1)) {
				parts.add(s.substring(start, i));
				start = i + 1;
			}
		}
		parts.add(s.substring(start));
		if (limit == 0) {
			while (parts.size() > 1 && parts.lastElement().isEmpty()) parts.removeElementAt(parts.size() - 1);
		}
		return parts.toArray(new String[0]);
	}
	
	void test(){		
		
		Vector<String> theParms = getElements("NAME=Jen, SCORE=130,DATE=4/14/3000 "); //check whitespace is trimmed
		int n=0;
		for(String parmStr:theParms) System.out.println("DBAssistant.test: after getElements element " + n++ + " is " + parmStr);
		String finalStr = packElements(theParms);
		System.out.println("DBAssistant.test:  after packElements final output str is " + finalStr);
	}
}
