/*
 * Converts between raw text and the quoted, backslash-escaped form used for config keys and
 * strings. It also reads a byte range from a ByteCursor as a String. escape and unescape edit a
 * StringBuilder copy in place, with a second index that tracks how far insertions or deletions
 * have shifted it from the source string.
 */
package lorviDex.textio;

import java.io.IOException;

public final class StringEscapes {
    public static String readString(ByteCursor reader, int start, int end) throws IOException {
        // The cursor jumps to start and end minus start bytes are read. One more byte is then
        // consumed, so the cursor ends past the byte at end. readBytes needs a byte after the
        // block, so that byte exists.
        reader.position = start;
        byte[] bytes = new byte[end - start];

        if (reader.readBytes(bytes) != bytes.length) {
			throw new IOException("Could not read all data");
		}
        reader.readByte();
        // The bytes are decoded with the platform default charset.
        return new String(bytes);
    }

    public static String unescape(String value) {
        StringBuilder accum = new StringBuilder(value);
        // 0: plain text, 1: after a backslash, 2..5: reading the hex digits of \\u
        int escapeState = 0;
        // j is the matching position in accum and falls behind i by one for each deleted
        // character.
        int j = 0;
        int unicode = 0;

        for (int i = 0; i < value.length(); i++, j++) {
            char ch = value.charAt(i);

            if (ch == '\\') {
                if (escapeState != 1) escapeState = 1;
                else {
                    // A doubled backslash loses its second character and becomes one backslash.
                    accum.deleteCharAt(j);
                    j--;
                    escapeState = 0;
                }
            } else if (escapeState != 0) {
                // The character before the current one is deleted, so the current slot receives
                // the result. For example, backslash plus 'n' collapses into one newline.
                accum.deleteCharAt(j - 1);
                j--;

                if (escapeState > 1) {
                    int n = escapeState - 2;
                    unicode |= (Character.digit(ch, 16)) << (12 - (n << 2));

                    if(n == 3) {
                        accum.setCharAt(j, (char) unicode);
                        escapeState = 0;
                    }
                    else escapeState++;
                }
                else switch (ch) {
                    case 'u':
                        escapeState = 2;
                        unicode = 0;
                        break;
                    case 'b':
                        accum.setCharAt(j, '\b');
                        escapeState = 0;
                        break;
                    case 'n':
                        accum.setCharAt(j, '\n');
                        escapeState = 0;
                        break;
                    case 't':
                        accum.setCharAt(j, '\t');
                        escapeState = 0;
                        break;
                    case 'f':
                        accum.setCharAt(j, '\f');
                        escapeState = 0;
                        break;
                    case 'r':
                        accum.setCharAt(j, '\r');
                        escapeState = 0;
                        break;
                    default:
                        // An unknown escape drops the backslash and keeps the character, so an
                        // escaped quote becomes a plain quote.
                        escapeState = 0;
                }
            }
        }
        return accum.toString();
    }

	public static String escape(String value) {
        StringBuilder sb = new StringBuilder(value);
        // j counts the characters inserted so far
        for(int i = 0, j = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            int ch2 = 0;

            switch(ch) {
                case '"':
                    ch2 = '"';
                    break;
                case '\n':
                    ch2 = 'n';
                    break;
                case '\b':
                    ch2 = 'b';
                    break;
                case '\f':
                    ch2 = 'f';
                    break;
                case '\r':
                    ch2 = 'r';
                    break;
                case '\t':
                    ch2 = 't';
                    break;
                case '\\':
                    // A backslash is doubled by inserting a second one before it.
                    sb.insert(i + j, "\\");
                    j++;
                    continue;
                default:
                    if (Character.isISOControl(ch)) {
                        sb.setCharAt(j + i, '\\');
                        j++;
                        // A control character without a short escape becomes backslash, 'u' and
                        // four hex digits. OR-ing 0x10000 forces five hex digits, and substring(1)
                        // keeps the last four, e.g. 0x01 gives "10001", then "0001".
                        String hexString = "u" + Integer.toHexString(ch | 0x10000).substring(1);
                        sb.insert(j + i, hexString);
                        j += hexString.length() - 1;
                    }
                    continue;
            }

            // The original character is replaced by a backslash and the escape letter is inserted
            // after it, e.g. a tab becomes backslash 't'.
            sb.setCharAt(j + i, '\\');
            sb.insert(j + i + 1, (char) ch2);
            j++;
        }
        // The escaped text is wrapped in double quotes, ready to be written as a key or string
        // value.
        return '"' + sb.toString() + '"';
	}
}
