/*
 * Keeps per-key saved state for content rendered through the composer. render() checks that the
 * key can be stored in a Bundle, remembers one j_2 holder per key seeded from values, and provides
 * that holder through LocalSavedState and ta.a_2.a while the content runs. It then registers an
 * i1_2 effect tied to this, the key and the holder. SAVER is a dp.b_2 built from two helper
 * objects.
 */
package app.state;

import androidx.appcompat.widget.x_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.j1_2;

import com.evvenix.sweatwithkayla.utils.extensions.NotificationActionCallback;

import app.state.h_2;
import app.state.j_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import t0.g1_2;
import t0.k2_2;
import t0.n;
import t0.q_2;

import w.e0_2;
import w.m0_2;

public final class RestorableStateHolder implements ContentRenderer {

    // Values saved by previous compositions, per key.
    public final Map values;
    public final e0_2 state;

    public StateRegistry registry;
    public final j1_2 restorer;
    public static final dp.b_2 SAVER;

    static {
        final as.b_2 unused0 = new as.b_2(20);
        NotificationActionCallback unused1 = new NotificationActionCallback(11);
        SAVER = new dp.b_2(unused0, unused1);
    }

    public RestorableStateHolder(Map savedStates) {
        this.values = savedStates;

        long[] longArray = m0_2.a;
        this.state = new e0_2();
        // This same j1_2 vets keys in render() and is also handed to every h_2 built there.
        this.restorer = new j1_2(this, 27);
    }

    @Override
    public final void render(Object key, b1.f_2 content, q_2 $composer, int $changed) {
        $composer.Y(533563200);
        int $dirty = $changed;
        // Each argument has a slot in $dirty. When the caller left a slot unset, the composer
        // comparison fills it: key gives 4 if changed and 2 if not, content gives 32 or 16, and
        // this gives 256 or 128.
        if (($changed & 6) == 0) {
            $dirty |= $composer.h(key) ? 4 : 2;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.h(content) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.h(this) ? 256 : 128;
        }

        // When key, content and this all report unchanged, $dirty & 0x93 equals 2+16+128 = 146, so
        // the body can be skipped through R().
        if ($composer.O($dirty & 1, ($dirty & 0x93) != 146)) {
            $composer.Z(key);
            Object remembered = $composer.L();
            t0.f_2 empty = n.a;
            // Nothing is remembered yet for this key, so the key is validated and a holder is
            // created once.
            if (remembered == empty) {
                // only keys that can be stored inside a Bundle are accepted
                if (!(Boolean) this.restorer.invoke(key)) {
                    String message = m5.k_2.k(key, "Type of the key ", " is not supported. On Android you can only use types which can be stored inside the Bundle.").toString();
                    throw new IllegalArgumentException(message);
                }
                // This is null when nothing was saved for the key, and the null is passed on to
                // h_2 as is.
                Map savedValues = (Map) this.values.get(key);
                k2_2 localSavedState = SaveableDefaults.LocalSavedState;
                remembered = new j_2(new h_2(savedValues, this.restorer));
                $composer.h0(remembered);
            }

            j_2 saveableHolder = (j_2) remembered;
            x_2[] providedValues = new x_2[2];
            providedValues[0] = SaveableDefaults.LocalSavedState.a(saveableHolder);
            providedValues[1] = ta.a_2.a.a(saveableHolder);
            int changed = $dirty & 0x70 | 8;
            t0.i_2.b(providedValues, content, $composer, changed);
            Unit unit = Unit.a;

            boolean invalidate = false;
            invalidate |= $composer.h(this);
            invalidate |= $composer.h(key);
            invalidate |= $composer.h(saveableHolder);

            Object value = $composer.L();
            // The effect object is rebuilt only when this, the key or the holder changed, or when
            // no value has been remembered yet.
            if (invalidate || value == empty) {
                value = new i1_2(this, key, saveableHolder, 4);
                $composer.h0(value);
            }

            t0.i_2.d(unit, (Function1) value, $composer);

            if ($composer.y && $composer.G.i == $composer.z) {
                $composer.z = -1;
                $composer.y = false;
            }

            $composer.p(false);
        } else {
            $composer.R();
        }

        g1_2 scopeUpdate = $composer.r();
        if (scopeUpdate != null) {
            // The scope keeps a b1.c_2 built from this, the key, the content and the original
            // $changed.
            scopeUpdate.d = new b1.c_2(this, key, content, $changed, 2);
        }
    }
}
