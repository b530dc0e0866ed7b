// Stand-in for the maker's plug-in core (not the real one): the user's age and consent answers,
// set by the game.
package com.fineboost.core.plugin;

public class Constant {
    public static int agreeChildren;
    public static boolean agreePolicy;
    public static boolean confirm_gdpr;
}
