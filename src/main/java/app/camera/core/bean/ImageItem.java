/*
 * Holds a name and selection flag read by ColorTextAdapter.
 */
package app.camera.core.bean;

public class ImageItem {
    public String name;
    public boolean selected;
}
