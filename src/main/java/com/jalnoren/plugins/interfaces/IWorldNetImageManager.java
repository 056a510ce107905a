package com.jalnoren.plugins.interfaces;

/**
 * Images of the world pages fetched from the net ("WorldNetImageManager").
 */
public interface IWorldNetImageManager {

    String getImagePath(int imageType);

    String getImagePath(int imageType, int imageSize);

    String getImageID(int imageType);
}
