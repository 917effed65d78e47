/*
 * A text label drawn over a filled shape whose box is centred on the label's x and y. The shape
 * and the text use separate renderers, so callers draw renderShape inside a filled ShapeRenderer
 * pass first and render inside a SpriteBatch afterwards, as the menu does. isTouched tests a point
 * against the same box that renderShape fills.
 */
package co.ralviren.runbow.util;

import co.ralviren.runbow.gameScreen.TweenText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Button extends TweenText{

    public enum ButtonType {
        PILL, POINTY
    }

    ButtonType type;
    private float shapeHeight;
    private float shapeWidth;
    private Color shapeColor;

    public Button(final String text, String font, final float x, final float y, final float size) {
        super(text, font, x, y, size);
        type = ButtonType.PILL;
            // By default the shape is the text height plus 10 and the text width plus that height,
            // so each rounded end adds half the height: 100 by 20 text gives a 130 by 30 pill.
            shapeHeight = getHeight() + 10;
            shapeWidth = getWidth() + shapeHeight;
        shapeColor = Color.ORANGE;
    }

    @Override
    public void render(SpriteBatch batch){
        if(getText() != null && getFont() != null) {
            // The font is shared, so its scale and colour are reset on every draw; the vertical
            // offset moves the text down relative to the shape's centre.
            getFont().setScale(Gdx.graphics.getDensity() * getSize());
            getFont().setColor(getColor());
            getFont().draw(batch, getText(), getX() - getWidth()/2f, getY() - getHeight()/1.2f + shapeHeight/2);
        }
    }

    public void renderShape(ShapeRenderer shapes){
        switch (type) {
            case PILL:
                shapes.setColor(shapeColor);
                // A pill is two end circles of radius height/2 joined by a rectangle of width
                // minus height. A 300 by 102 shape gives radius 51 and a 198-wide rectangle.
                float radius = shapeHeight / 2;
                shapes.circle(getX() - shapeWidth / 2 + radius, getY() - shapeHeight / 2 + radius, radius);
                shapes.rect(getX() - shapeWidth / 2 + radius, getY() - shapeHeight / 2, shapeWidth - shapeHeight, shapeHeight);
                shapes.circle(getX() + shapeWidth / 2 - radius, getY() - shapeHeight / 2 + radius, radius);
                break;
            // POINTY draws nothing, so a button of that type shows only its text.
            case POINTY:
                break;
        }
    }

    public ButtonType getType() {
        return type;
    }

    public void setType(ButtonType type) {
        this.type = type;
    }

    public float getShapeHeight() {
        return shapeHeight;
    }

    public void setShapeHeight(int shapeHeight) {
        this.shapeHeight = shapeHeight;
    }

    public float getShapeWidth() {
        return shapeWidth;
    }

    public void setShapeWidth(int shapeWidth) {
        this.shapeWidth = shapeWidth;
    }

    public Color getShapeColor() {
        return shapeColor;
    }

    public void setShapeColor(Color shapeColor) {
        this.shapeColor = shapeColor;
    }

    public boolean isTouched(int xi, int yi){
        // The test uses the whole bounding box, so taps on the corners outside the rounded ends
        // still count, while points exactly on an edge do not.
        if (getX() - shapeWidth/2 < xi && xi < getX() + getShapeWidth()/2 &&
                getY() - shapeHeight/2 < yi && yi < getY() + getShapeHeight()/2) {
            return true;
        } else
            return false;
    }

    public void dispose(){
        super.dispose();
    }
}
