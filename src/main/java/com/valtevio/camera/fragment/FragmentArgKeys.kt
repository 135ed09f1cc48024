/*
 * Two file-private argument-key string constants, visible only inside this file.
 */
package com.valtevio.camera.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
