/*
 * Plain holder for one item's text, count and image resource id, with a getter and setter for
 * each; the image setter is named setImage.
 */
package app.model;

public class DashItem {

    public String text;
    int count;
    int imageResource;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImage(int imageResource) {
        this.imageResource = imageResource;
    }
}
