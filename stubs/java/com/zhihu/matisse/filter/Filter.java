// Stand-in for Matisse's Filter (com.zhihu.matisse.filter): the base of a rule on which picked
// images are allowed; K is one kilobyte in bytes, for size limits.
package com.zhihu.matisse.filter;

public abstract class Filter {
    public static final int K = 1024;
}
