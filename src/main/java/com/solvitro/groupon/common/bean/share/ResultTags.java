/*
 * Holds a plain list of tag strings created empty; toString wraps the list's text, e.g.
 * ResultTags{resultTags=[a, b]}.
 */
package com.solvitro.groupon.common.bean.share;

import java.util.ArrayList;

public final class ResultTags {

    public ArrayList<String> resultTags;

    public ResultTags() {
        resultTags = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "ResultTags{" +
                "resultTags=" + resultTags.toString() +
                '}';
    }
}
