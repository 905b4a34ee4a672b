package app.strings;

public class StringDecoder {
	
	private static final String[] charTable = {
		 ""
	};
	private static final String[] indexTable = {
		 ""
	};
	private static final String[] offsetTable = {
		 ""
	};
	
	public static String decode(int index) {
		int offsetTableBlockIndex = index / 4096;
		int offsetTableInnerIndex = index % 4096;
		
		int offsetTableBlockIndex2 = (index + 1) / 4096;
		int offsetTableInnerIndex2 = (index + 1) % 4096;
		// An index past what the tables hold decodes to an empty string.
		if (offsetTableBlockIndex2 >= offsetTable.length || offsetTable[offsetTableBlockIndex2].length() < offsetTableInnerIndex2 * 2 + 2) return "";

		String offsetTableString1 = offsetTable[offsetTableBlockIndex];
		String offsetTableString2 = offsetTable[offsetTableBlockIndex2];

		// Start and end offsets are each stored as two chars (low half, high half)
		char characterLow1 = offsetTableString1.charAt(offsetTableInnerIndex * 2);
		char characterHigh1 = offsetTableString1.charAt(offsetTableInnerIndex * 2 + 1);
		int start = characterLow1 & 0xFFFF | characterHigh1 << 16;

		char characterLow2 = offsetTableString2.charAt(offsetTableInnerIndex2 * 2);
		char characterHigh2 = offsetTableString2.charAt(offsetTableInnerIndex2 * 2 + 1);
		int end = characterLow2 & 0xFFFF | characterHigh2 << 16;

		int length = end - start;
		char[] out = new char[length];
		
		for(int i = 0; i < length; ++i) {
			int index2 = start + i;
			
			// Get the index from the index table
			int indexTableBlockIndex = index2 / 8192;
			int indexTableInnerIndex = index2 % 8192;
			
			String indexTableString = indexTable[indexTableBlockIndex];
			int characterTableIndex = indexTableString.charAt(indexTableInnerIndex) & 0xFFFF;

			// Get the character from the character table
			int charTableBlockIndex = characterTableIndex / 8192;
			int charTableInnerIndex = characterTableIndex % 8192;
			
			char character = charTable[charTableBlockIndex].charAt(charTableInnerIndex);
			out[i] = character;
		}

		return new String(out);
	}
}
