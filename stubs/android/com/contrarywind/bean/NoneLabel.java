/* Stand-in for wheelview (com.contrarywind, not served by any registry): only the members this app calls. */
package com.contrarywind.bean;

/**
 * A wheel item shown as its bare text: the wheel draws no prefix or label (unit) around it, e.g.
 * a "no reminder" choice among numbers of days.
 */
public class NoneLabel {
    private final String text;

    public NoneLabel(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
