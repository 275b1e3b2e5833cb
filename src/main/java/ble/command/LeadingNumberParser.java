/*
 * Decodes the response bytes with the platform default charset and collects every regex match as
 * an Integer, in order. The first match is then reduced to a flag: 1 when it is positive, and 0
 * when it is zero or negative or when there is no match.
 */
package ble.command;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extracts the first matched number from response data.
 */
public class LeadingNumberParser {
    private LeadingNumberParser() {
    }

    public static int parseLeadingNumber(byte[] respBytes) {
        int result = 0;
        String respStr = new String(respBytes);
        if (!respStr.contains("")) {
            return result;
        }
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(respStr);
        List<Integer> numList = new ArrayList<Integer>();
        while (m.find()) {
            Integer num = Integer.valueOf(m.group(0));
            numList.add(num);
        }
        Integer firstNum = 0;
        if (numList.isEmpty()) {
            return result;
        }
        firstNum = numList.get(0);
        if (firstNum > 0) {
            result = 1;
        }
        return result;
    }
}
