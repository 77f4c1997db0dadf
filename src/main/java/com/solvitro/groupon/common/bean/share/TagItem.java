/*
 * Describes one tag marker with a position, direction, style and tag strings, and turns itself
 * into JSON text in toString instead of a debug string.
 */
package com.solvitro.groupon.common.bean.share;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import java.util.ArrayList;

public final class TagItem {

    public int posX;
    public int posY;
    public int direction;
    public int style;

    public ArrayList<String> tags;


    public TagItem() {
        tags = new ArrayList<String>();
    }

    /**
     * posX and posY are written under the keys "x" and "y"; if a put throws, the stack trace is
     * printed and the partly filled object is still returned as text.
     */
    @Override
    public String toString() {

        JsonObjectReader json = new JsonObjectReader();

        JsonArrayReader array = new JsonArrayReader(tags);

        try {

            json.put("style", style);
            json.put("x", posX);
            json.put("y", posY);
            json.put("direction", direction);
            json.put("tags", array);
        } catch (JsonException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
