/*
 * Draws one textured menu element centered on a point derived from a moving menu anchor, and
 * hit-tests screen coordinates against the same area. The anchor comes from the constructor,
 * setNewParameters or Update. Draw and Contains both recompute the centre as anchor plus offset
 * times the scale factors, then shift it by half the source rectangle so the image sits centered
 * there. Both write into the shared position vector that getPosition returns.
 */
package com.norlano.full.menuClasses;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MenuWidget {
    Rectangle boundsRect;
    Texture mTexture;
    Rectangle srcRect;
    Vector2 menuPosition;
    Vector2 offset;
    Vector2 position;
    float xScale;
    float yScale;
    private boolean visible = false;

    /**
     * Leaves texture, source rectangle, anchor and offset null, so setNewParameters must run
     * before Draw, Contains or the size accessors are used.
     */
    public MenuWidget()
    {
        position = new Vector2();
        boundsRect = new Rectangle();
        visible = false;
    }

    public MenuWidget(Texture _texture, Rectangle _srcRect, Vector2 _menuPosition, Vector2 _offset, float _xScale, float _yScale)
    {
        position = new Vector2();
        boundsRect = new Rectangle();
        mTexture = _texture;
        srcRect = _srcRect;
        menuPosition = _menuPosition;
        offset = _offset;
        xScale = _xScale;
        yScale = _yScale;
        visible = true;
    }

    public void setVisible(boolean value)
    {
        visible = value;
    }

    public void setNewParameters(Texture _texture, Rectangle _srcRect, Vector2 _menuPosition, Vector2 _offset, float _xScale, float _yScale)
    {
        mTexture = _texture;
        srcRect = _srcRect;
        menuPosition = _menuPosition;
        offset = _offset;
        xScale = _xScale;
        yScale = _yScale;
        visible = true;
    }

    public void Update(Vector2 _menuPosition)
    {
        menuPosition = _menuPosition;
    }

    public void Draw(SpriteBatch spriteBatch)
    {
        // The scale factors stretch only the offset from the anchor; the image itself is drawn at
        // its source size.
        position.x = menuPosition.x + (offset.x * xScale);

        position.y = menuPosition.y + (offset.y * yScale);

        //noinspection SuspiciousNameCombination
        position.sub(srcRect.width/2, srcRect.height/2);

        spriteBatch.draw(mTexture, position.x, position.y,
                srcRect.width/2, srcRect.height/2, //Origin
                srcRect.width, srcRect.height,
                1, 1, //Scale
                0, //Rotation
                (int)srcRect.x, (int)srcRect.y,
                (int)srcRect.width, (int)srcRect.height,
                false, false);
    }

    public float getRectangleHeight()
    {
        return srcRect.height;
    }

    /**
     * Changes the stored rectangle object itself, so any other holder of that same rectangle sees
     * the new height.
     */
    public void setRectangleHeight(float height)
    {
        srcRect.height = height;
    }

    public void setOffsetY(float y)
    {
        offset.y = y;
    }

    public void setOffset(Vector2 _offset)
    {
        offset = _offset;
    }


    /**
     * Example: a 100 by 50 image centered on (200,100) has position (150,75), bounds x 148 to 250
     * and y 73 to 127; the comparisons are strict, so a point exactly on an edge counts as
     * outside.
     */
    public boolean Contains(int x, int y) {
        position.x = menuPosition.x + (offset.x * xScale);
        position.y = menuPosition.y + (offset.y * yScale);

        //noinspection SuspiciousNameCombination
        position.sub(srcRect.width/2, srcRect.height/2);

        boundsRect.x = position.x - 2;
        boundsRect.y = position.y - 2;
        boundsRect.width = srcRect.width + 2;
        boundsRect.height = srcRect.height + 2;

        return (x > boundsRect.x &&
                x < boundsRect.x + boundsRect.width &&
                y > boundsRect.y &&
                y < boundsRect.y + boundsRect.height);
    }

    /**
     * Returns the live vector that Draw and Contains overwrite, not a copy, holding the lower-left
     * corner from the latest of those calls.
     */
    public Vector2 getPosition()
    {
        return position;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public float getRectangleWidth() {
        return srcRect.width;
    }
}
