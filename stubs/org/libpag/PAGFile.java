// Stand-in for libpag (org.libpag, not served): "loads" a .pag file without reading it. Load returns a
// file object when the asset or file exists (null otherwise, as the library does); its size is 0x0
// because nothing is decoded.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private final String path;

    private PAGFile(String path) {
        super(0, 0);
        this.path = path;
    }

    public static PAGFile Load(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return new PAGFile(path);
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) {
            return null;
        }
        try (InputStream in = manager.open(fileName)) {
            return new PAGFile("assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    public String path() {
        return path;
    }
}
