/*
 * Packs thirty no-argument factories into one class, and the kind number fixed at construction
 * picks which call invoke makes. Kinds 0 to 11 call trigger-manager statics, 12 to 18 build
 * feature-flag objects, and 19 onward call dispatch statics. Only an int is stored, so one
 * instance can be reused, and each invoke repeats its call or creates a new object.
 */
package app.lazy2;

import com.evvenix.sweatwithkayla.abtest.featureflags.AndroidLoggingFeatureFlag;
import com.evvenix.sweatwithkayla.abtest.featureflags.AndroidLoggingFeatureFlag$androidLoggingFeatureFlag$2$1;
import com.evvenix.sweatwithkayla.abtest.featureflags.AugustSale2026;
import com.evvenix.sweatwithkayla.abtest.featureflags.AugustSale2026$augustSale2026$2$1;
import com.evvenix.sweatwithkayla.abtest.featureflags.CalmPromotionPhase1;
import com.evvenix.sweatwithkayla.abtest.featureflags.CalmPromotionPhase1$calmPromotionPhase1$2$1;
import com.evvenix.sweatwithkayla.abtest.featureflags.CyberSale2026;
import com.evvenix.sweatwithkayla.abtest.featureflags.CyberSale2026$cyberSale2026$2$1;
import com.evvenix.sweatwithkayla.abtest.featureflags.MidYearSale2026;
import com.evvenix.sweatwithkayla.abtest.featureflags.MidYearSale2026$midYearSale2026$2$1;
import com.evvenix.sweatwithkayla.abtest.featureflags.RunningWhatsNew;
import com.evvenix.sweatwithkayla.abtest.featureflags.RunningWhatsNew$runningWhatsNew$2$1;
import com.evvenix.sweatwithkayla.abtest.featureflags.StepIntoStrengthSale;
import com.evvenix.sweatwithkayla.abtest.featureflags.StepIntoStrengthSale$stepIntoStrengthSale$2$1;

import kotlin.jvm.functions.Function0;

public final class NoArgSupplier implements Function0 {
    public final int kind;

    public NoArgSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Callers depend on these exact numbers, so renumbering a case changes which call every
        // existing instance makes. New targets need a number no case uses yet.
        switch (this.kind) {
            case 0:
                return com.braze.triggers.managers.c_2.a();
            case 1:
                // Kinds 1 to 10 all reach the same trigger-manager class through different static
                // methods, so check the method letter when editing.
                return com.braze.triggers.managers.f_2.m();
            case 2:
                return com.braze.triggers.managers.f_2.n();
            case 3:
                return com.braze.triggers.managers.f_2.c();
            case 4:
                return com.braze.triggers.managers.f_2.j();
            case 5:
                return com.braze.triggers.managers.f_2.e();
            case 6:
                return com.braze.triggers.managers.f_2.f();
            case 7:
                return com.braze.triggers.managers.f_2.k();
            case 8:
                return com.braze.triggers.managers.f_2.d();
            case 9:
                return com.braze.triggers.managers.f_2.h();
            case 10:
                return com.braze.triggers.managers.f_2.i();
            case 11:
                return com.braze.triggers.managers.h_2.b();
            case 12:
                {
                    // reading the field initializes the flag class first
                    int initMarker = AndroidLoggingFeatureFlag.initMarker;
                    // Each invoke returns a new object, so two calls on one instance give two
                    // distinct flag objects.
                    return new AndroidLoggingFeatureFlag$androidLoggingFeatureFlag$2$1();
                }
            case 13:
                {
                    // initMarker is read only for its side effect and is never used. Removing the
                    // read would drop the forced class initialization that happens before the
                    // nested object is built.
                    int initMarker = AugustSale2026.initMarker;
                    return new AugustSale2026$augustSale2026$2$1();
                }
            case 14:
                {
                    int initMarker = CalmPromotionPhase1.initMarker;
                    return new CalmPromotionPhase1$calmPromotionPhase1$2$1();
                }
            case 15:
                {
                    int initMarker = CyberSale2026.initMarker;
                    return new CyberSale2026$cyberSale2026$2$1();
                }
            case 16:
                {
                    int initMarker = MidYearSale2026.initMarker;
                    return new MidYearSale2026$midYearSale2026$2$1();
                }
            case 17:
                {
                    int initMarker = RunningWhatsNew.initMarker;
                    return new RunningWhatsNew$runningWhatsNew$2$1();
                }
            case 18:
                {
                    int initMarker = StepIntoStrengthSale.initMarker;
                    return new StepIntoStrengthSale$stepIntoStrengthSale$2$1();
                }
            case 19:
                // From kind 19 on, c_2, e_2, f_2, g_2 and h_2 are dispatch-package classes, not
                // the trigger-manager classes that share some of these short names.
                return com.braze.dispatch.c_2.a();
            case 20:
                return com.braze.dispatch.c_2.b();
            case 21:
                return com.braze.dispatch.e_2.a();
            case 22:
                return com.braze.dispatch.f_2.a();
            case 23:
                return com.braze.dispatch.f_2.j();
            case 24:
                return com.braze.dispatch.f_2.g();
            case 25:
                return com.braze.dispatch.f_2.h();
            case 26:
                return com.braze.dispatch.f_2.d();
            case 27:
                return com.braze.dispatch.f_2.e();
            case 28:
                return com.braze.dispatch.g_2.a();
            default:
                // Kind 29 and any unlisted value end here, so an out-of-range kind does not fail
                // but calls h_2.d.
                return com.braze.dispatch.h_2.d();
        }
    }
}
