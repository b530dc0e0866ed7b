// Stand-in for the maker's plug-in core (not the real one): base type of ad conditions.
package com.fineboost.core.plugin;

public class Condition {
}
