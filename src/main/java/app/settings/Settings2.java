/*
 * Holds two global static boolean flags, each false until assigned.
 */
package app.settings;

public class Settings2
{
    public static boolean ready;
    public static boolean enabled;
}
