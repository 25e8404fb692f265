/*
 * Plain entity for one user-added sketch row, read and written through SketchOrmDao. It holds a
 * nullable Long id plus main and preview image URI strings. EditTattoo leaves the id null when it
 * builds a new row to insert.
 */
package com.zentetia.app.db;

public class SketchOrm {

    private Long id;
    private String mainUri;
    private String previewUri;

    public SketchOrm() {
    }

    public SketchOrm(Long id) {
        this.id = id;
    }

    public SketchOrm(Long id, String mainUri, String previewUri) {
        this.id = id;
        this.mainUri = mainUri;
        this.previewUri = previewUri;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMainUri() {
        return mainUri;
    }

    public void setMainUri(String mainUri) {
        this.mainUri = mainUri;
    }

    public String getPreviewUri() {
        return previewUri;
    }

    public void setPreviewUri(String previewUri) {
        this.previewUri = previewUri;
    }

}
