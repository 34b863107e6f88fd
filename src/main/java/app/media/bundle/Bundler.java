/*
 * Holds a track list that is passed, together with the shared BUNDLER, through m0_2.G before
 * storage.
 */
package app.media.bundle;

import eb.v_2;

import java.util.List;

import l7.g0_2;

import rk.c2_2;
import rk.m0_2;
import rk.t_2;
import rk.y1_2;

public final class Bundler {
  public static final t_2 BUNDLER = new t_2(new v_2(29), y1_2.a);

  /**
   * Must stay after BUNDLER: static fields initialize in textual order, and this constructor call
   * reads BUNDLER.
   */
  public static final Bundler EMPTY = new Bundler(c2_2.e);

  static {
    // Return values are not used.
    g0_2.L(0);
    g0_2.L(1);
  }

  public final c2_2 tracks;

  public Bundler(List tracks) {
    this.tracks = m0_2.G(BUNDLER, tracks);
  }

}
