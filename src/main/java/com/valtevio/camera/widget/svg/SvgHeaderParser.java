/*
 * Answers with svgType when e_2.b, given data, length and the bytes e_2.a made from "svg", returns
 * anything other than -1, and with j.a.a.h.c.c otherwise; b() reports headerLength, fixed at 47
 * plus the signature length.
 */
package com.valtevio.camera.widget.svg;

import androidx.annotation.Nullable;

import j.a.a.h.e_2;

/**
 * Detects SVG data by searching the header bytes for the "svg" signature.
 */
public class SvgHeaderParser implements j.a.a.h.c.a {

  public static final j.a.a.h.c svgType = new j.a.a.h.c("SVG", "svg");

  private final byte[] svgSignature = e_2.a("svg");
  private final int headerLength = 47 + svgSignature.length;

  @Override
  @Nullable
  public j.a.a.h.c a(byte[] data, int length) {
    if (e_2.b(data, length, svgSignature, svgSignature.length) != -1) {
      return svgType;
    }
    return j.a.a.h.c.c;
  }

  @Override
  public int b() {
    return headerLength;
  }

}
