package com.ixvovo.tsmall.edm;

import com.ixvovo.tsmall.network.model.FeatureImage;

import java.util.List;

/**
 * Keeps the given list reference as is, without copying; null stays null.
 */
public class FeatureImageList {

    public List<FeatureImage> imageList = null;

    /**
     * Instantiates a new Feature image list.
     *
     * @param imageList the image list
     */
    public FeatureImageList(List<FeatureImage> imageList)
    {
        this.imageList = imageList;
    }

}
