package telrotro.funnyvideo;

/**
 * The text that goes with every shared video.
 */
public class Glob {

    public static String app_name = "Funny Video";
    public static String app_link = "https://play.google.com/store/apps/details?id=telrotro.funnyvideo";
}
