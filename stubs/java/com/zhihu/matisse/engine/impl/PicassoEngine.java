// Stand-in for Matisse's PicassoEngine (com.zhihu.matisse.engine.impl): the image loader of
// Matisse's own grid. Android's picker draws its own thumbnails, so it has nothing to do.
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
