/*
 * Holds string constants, each decoded once from a fixed index when the class loads, plus one
 * mutable static flag.
 */
package com.pelnerex.sax.video.player.config;

import app.strings.StringDecoder;

public class Constants {
	public static final String sharedPrefsName = StringDecoder.decode(126),

	sharedPrefsKey = StringDecoder.decode(127), modeKey = StringDecoder.decode(128),
			fileKey = StringDecoder.decode(129),

			folderKey = StringDecoder.decode(130), settingsKey = StringDecoder.decode(131),
			sortKey = StringDecoder.decode(132),

			hiddenKey = StringDecoder.decode(133), lastPlayedKey = StringDecoder.decode(134),
			volumeKey = StringDecoder.decode(135);

	/**
	 * This is static but not final, so any code can change it, and it starts false each time the
	 * class loads.
	 */
	public static boolean firstRun = false;

}
