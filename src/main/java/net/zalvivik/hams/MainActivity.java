/*
 * MainActivity adds no members to its superclass k8.d_2, so all of its behavior is inherited.
 */
package net.zalvivik.hams;

import k8.d_2;

public final class MainActivity extends d_2 {}
