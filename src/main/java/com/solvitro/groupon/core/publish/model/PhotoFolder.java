/*
 * Serializable group of photos under a folder name and id. Identity rests on folderId alone:
 * equals and hashCode ignore name and photos. So folders with the same id but different contents
 * are equal, and a null id matches only another null id.
 */
package com.solvitro.groupon.core.publish.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class PhotoFolder implements Serializable {
    private static final long serialVersionUID = 5702699517846159671L;
    private String folderId;
    private String folderName;
    private ArrayList<PhotoItem> photos;

    public PhotoFolder(String folderName, String folderId, ArrayList<PhotoItem> photos) {
        this.folderName = folderName;
        this.folderId = folderId;
        // The list is kept by reference, so getPhotos hands back the caller's own list and changes
        // made through either side are shared.
        this.photos = photos;
    }

    private String getFolderId() {
        return this.folderId;
    }

    private void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    private String getFolderName() {
        return this.folderName;
    }

    private void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public final ArrayList<PhotoItem> getPhotos() {
        return this.photos;
    }

    private void setPhotos(ArrayList<PhotoItem> photos) {
        this.photos = photos;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null id hashes to 0, consistent with equals treating two null ids as equal.
        return this.folderId == null ? 0 : this.folderId.hashCode();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean z = false;
        // A null argument or any other type gives false.
        if (obj != null && (obj instanceof PhotoFolder)) {
            String str = this.folderId;
            String str2 = ((PhotoFolder) obj).folderId;
            if (str == null) {
                if (str2 == null) {
                    z = true;
                }
            } else {
                z = str.equals(str2);
            }
        }
        return z;
    }
}
