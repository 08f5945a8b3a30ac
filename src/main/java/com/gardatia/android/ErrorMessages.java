/*
 * Holds the fixed user-facing error texts for server, data, SD card, purchase and connection
 * failures as static strings that other code displays.
 */
package com.gardatia.android;

public final class ErrorMessages {

    public static String serverDownMessage =
            "The StudioOne server is not responding, please try again later.";

    public static String noDataMessage =
        "No data received from server, please try again later.";

    public static String noSdCardMessage =
        "No SD card found, please insert one.";

    public static String sdNotWritableMessage =
        "SD card not writable, please set permissions.";

    public static String lowSpaceMessage =
        "Not enough space on SD card. Please free up some space.";

    public static String noPurchasesMessage =
        "You have no purchased videos. After purchasing a video, your videos will be shown here.";

    /**
     * This message contains HTML tags for a line break and a small hint line. It must be rendered
     * through an HTML-aware path, or the tags appear as literal text.
     */
    public static String noConnectionMessage =
            "No active internet connection found. Please check your connection."
                    + "<br><small><sub>(Tap to re-check)</sub></small>";

}
