/*
 * Reads face entries from the info.plist asset, collecting each name that follows a "chs" key and
 * each image path that follows a "png" key, rewriting each path to its @2x form. The paths and
 * names are then cut into pages of 29. Each page goes to a new ChatFaceFragment through a Bundle
 * under "paths" and "names", and the full arrays go to an EmojiSpanBuilder. getInstance lazily
 * creates one shared manager. load must run on it before getPages, getPngPaths or getFaceHelper
 * return anything but null, and reset drops it so the next getInstance returns a fresh, unloaded
 * manager.
 */
package com.solvitro.groupon.core.user;

import android.content.Context;
import android.os.Bundle;
import android.util.Xml;

import com.solvitro.groupon.core.publish.util.EmojiSpanBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ChatFaceManager {
    /**
     * volatile lets the double-checked locking in getInstance hand every thread a fully
     * constructed manager.
     */
    private static volatile ChatFaceManager instance;
    private EmojiSpanBuilder faceHelper;
    private ArrayList<ChatFaceFragment> pages;
    /**
     * Set only at the end of load; once it is true, later load calls return without reparsing or
     * rebuilding pages.
     */
    private boolean loaded = false;
    private String[] pngPaths;
    private String[] names;

    public static ChatFaceManager getInstance() {
        if (instance == null) {
            synchronized (ChatFaceManager.class) {
                if (instance == null) {
                    instance = new ChatFaceManager();
                }
            }
        }
        return instance;
    }

    public final void load(Context context) {
        if (loaded) {
            return;
        }
        ArrayList aName = new ArrayList();
        ArrayList aPngPath = new ArrayList();

        // Read and parse errors are only printed. Entries gathered before the error are still
        // paged and passed to the span builder, and an asset that cannot be opened leaves both
        // arrays empty.
        try (InputStream is = context.getAssets().open("info.plist")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventCode = parser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String key = parser.getName();
                        // After a key start tag, next() moves to the key's own text, which is then
                        // compared with "chs" and "png".
                        if (key.equals("key")) {
                            parser.next();
                            if ("chs".equals(parser.getText())) {
                                // 值位于 key 之后第四个解析事件
                                for (int i = 0; i < 4; i++) {
                                    parser.next();
                                }
                                aName.add(parser.getText());
                            }
                            // This reads the current text again, so after the chs branch has
                            // advanced the parser it tests the name value, not the key.
                            if ("png".equals(parser.getText())) {
                                for (int i = 0; i < 4; i++) {
                                    parser.next();
                                }
                                aPngPath.add(retinaName(parser.getText()));
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventCode = parser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        pages = new ArrayList<>();
        pngPaths = (String[]) aPngPath.toArray(new String[]{});
        names = (String[]) aName.toArray(new String[]{});

        if (pngPaths.length != 0) {
            // Rounds up so a partial last page still gets a fragment, e.g. 60 paths give 60/29 ≈
            // 2.07, so 3 pages.
            int pageCount = (int) Math.ceil((float) pngPaths.length / 29);
            for (int index = 0; index < pageCount; index++) {
                ChatFaceFragment fragment = new ChatFaceFragment();
                String[] paths = getPage(index, pngPaths);
                // Names are paged by the same index as paths, so slot k of a page pairs a name
                // with a path only when both lists were collected in the same order and number.
                String[] names = getPage(index, this.names);
                Bundle bd = new Bundle();
                bd.putStringArray("paths", paths);
                bd.putStringArray("names", names);
                fragment.setArguments(bd);
                pages.add(fragment);
            }
        }

        // Built even when no paths were found, in which case it receives two empty arrays and
        // pages stays empty.
        faceHelper = new EmojiSpanBuilder(context, pngPaths, names);
        loaded = true;
    }

    private static String retinaName(String str) {
        String[] tmp = str.split("\\.");
        tmp[0] = tmp[0] + "@2x.";
        return tmp[0] + tmp[1];
    }

    /**
     * Always returns an array of 29, and slots past the end of arr stay null. For page 2 of 60
     * items, i runs from 58 to 86 and only items 58 and 59 land, in slots 0 and 1.
     */
    private static String[] getPage(int page, String[] arr) {
        String[] pageArr = new String[29];
        for (int i = page * 29; i < (page + 1) * 29; i++) {
            if (i < arr.length) {
                pageArr[i % 29] = arr[i];
            }
        }
        return pageArr;
    }


    /**
     * Clears only the shared reference; fragments and the span builder already taken from the old
     * manager are left as they are.
     */
    public static void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    private String[] getNames() {
        return names;
    }

    private void setNames(String[] names) {
        this.names = names;
    }

    /**
     * Returns the internal array, not a copy, and null before load.
     */
    public final String[] getPngPaths() {
        return pngPaths;
    }

    private void setPngPaths(String[] pngPaths) {
        this.pngPaths = pngPaths;
    }

    public final ArrayList<ChatFaceFragment> getPages() {
        return pages;
    }

    private void setPages(ArrayList<ChatFaceFragment> pages) {
        this.pages = pages;
    }

    private boolean isLoaded() {
        return loaded;
    }

    private void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final EmojiSpanBuilder getFaceHelper() {
        return faceHelper;
    }
}
