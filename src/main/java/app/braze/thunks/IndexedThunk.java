/*
 * Packs many no-argument calls into one Function0 class and picks the call by the integer index
 * fixed at construction. Indices 0 through 14 return the results of static BrazeUser methods.
 * Indices 17 through 24 and 28 return the results of static methods in Braze communication,
 * trigger-action and dust classes. Indices 25 and 26 return new callback objects from two
 * flag-test classes, 27 returns a new IntPair of two zeros, and 15 and 16 return null. Every index
 * outside 0 to 28, negatives included, falls to the default branch.
 */
package app.braze.thunks;

import com.braze.BrazeUser;
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.PostWorkoutTrainWithFriendTest;
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.PostWorkoutTrainWithFriendTest$postWorkoutTrainWithFriend$2$1;
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.ScheduleNextWeekTest;
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.ScheduleNextWeekTest$scheduleNextWeek$2$1;

import app.lazy.IntPair;

import scheduling.BackgroundWorker;

import scheduling.Scheduler;

import kotlin.jvm.functions.Function0;

import values.ValueHolder;

public final class IndexedThunk implements Function0 {
    /**
     * Selects the branch in invoke; it is final, so one instance always makes the same call.
     */
    public final int index;

    public IndexedThunk(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeUser.a();
            case 1:
                return BrazeUser.I();
            case 2:
                return BrazeUser.U();
            case 3:
                return BrazeUser.L();
            case 4:
                return BrazeUser.g();
            case 5:
                return BrazeUser.H();
            case 6:
                return BrazeUser.e();
            case 7:
                return BrazeUser.u();
            case 8:
                return BrazeUser.N();
            case 9:
                return BrazeUser.T();
            case 10:
                return BrazeUser.o();
            case 11:
                return BrazeUser.F();
            case 12:
                return BrazeUser.p();
            case 13:
                return BrazeUser.m();
            case 14:
                return BrazeUser.t();
            case 15:
                // The field is read, but no value is returned.
                ValueHolder workerValue = BackgroundWorker.instance;
                // Callers that use indices 15 or 16 get null from invoke and must handle it.
                return null;
            case 16:
                // The field is read, but no value is returned.
                ValueHolder schedulerValue = Scheduler.instance;
                return null;
            case 17:
                return com.braze.communication.e_2.a();
            case 18:
                return com.braze.communication.e_2.b();
            case 19:
                return com.braze.communication.g_2.a();
            case 20:
                return com.braze.communication.g_2.b();
            case 21:
                return com.braze.triggers.actions.c_2.f();
            case 22:
                return com.braze.triggers.actions.c_2.g();
            case 23:
                return com.braze.triggers.actions.c_2.e();
            case 24:
                return com.braze.triggers.actions.f_2.e();
            case 25:
                // The static field is read but its value is not used.
                int trainWithFriendStable = PostWorkoutTrainWithFriendTest.stable;
                return new PostWorkoutTrainWithFriendTest$postWorkoutTrainWithFriend$2$1();
            case 26:
                // The static field is read but its value is not used.
                int scheduleStable = ScheduleNextWeekTest.stable;
                return new ScheduleNextWeekTest$scheduleNextWeek$2$1();
            case 27:
                // A new IntPair is built on each call, so callers never share an instance from
                // this branch.
                return new IntPair(0, 0);
            case 28:
                return com.braze.communication.dust.d_2.a();
            // Reached for index 29 and above and for any negative index, so an unexpected index
            // still returns a value rather than failing.
            default:
                return com.braze.communication.dust.h_2.a();
        }
    }
}
