/*
 * Condition subclass adding four fields, all held as raw strings.
 */
package com.eltenex.android.ads.model;

import com.fineboost.core.plugin.Condition;

public class ConditionDelay extends Condition {
    public String startpos;
    public String posweight;
    public String delaytype;
    public String delaytime;
}
