package text;

/**
 * Prepares message text for the watch, whose font has no emoji: characters outside the basic
 * plane (surrogate pairs) and other symbols such as ☀ are dropped, the rest is kept as it is.
 */
public final class TextFilter {
    private TextFilter() {
    }

    public static String filter(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
