// Stand-in for Matisse's ImageEngine: the image loader handed to the picker (the system picker used here draws its own images, so it asks nothing of it).
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
