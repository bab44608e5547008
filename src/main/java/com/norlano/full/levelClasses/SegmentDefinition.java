package com.norlano.full.levelClasses;

import com.badlogic.gdx.math.Rectangle;

/**
 * Describes one piece of level art: which source image it comes from, the rectangle to copy and a
 * flags value that is only stored here.
 */
public class SegmentDefinition {
    private String name;
    //the index of the source image to draw the segment from
    private int srcIdx;
    //the source rectangle in the source image
    private Rectangle srcRect;
    /**
     * Held as given; nothing in this class reads or tests individual bits.
     */
    private int flags;

    public SegmentDefinition(String _name, int _srcIdx, Rectangle _srcRect, int _flags)
    {
        name = _name;
        srcIdx = _srcIdx;
        srcRect = _srcRect;
        flags = _flags;
    }

    public String GetName()
    {
        return name;
    }

    public int GetSrcIdx() {
        return srcIdx;
    }

    public Rectangle GetSrcRect() {
        return srcRect;
    }

    public int GetFlags() {
        return flags;
    }

}
