package d.a.e;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for an IntentSender with an optional fill-in Intent, flag values and a flag
 * mask.
 */
@SuppressLint("BanParcelableUsage")
public final class e_2 implements Parcelable {
    public static final Creator<e_2> CREATOR = new Creator<e_2>() {
        @Override // android.os.Parcelable.Creator
        public e_2 createFromParcel(Parcel in) {
            return new e_2(in);
        }

        @Override // android.os.Parcelable.Creator
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };

    public final Intent g;
    public final int h;
    public final int i;
    public final IntentSender f;

    public static final class b {
        public Intent b;
        public int c;
        public int d;
        /**
         * The fill-in Intent and both flag ints stay null and 0 unless they are set before a() is
         * called.
         */
        public IntentSender a;

        public b(IntentSender intentSender2) {
            this.a = intentSender2;
        }

        public e_2 a() {
            return new e_2(this.a, this.b, this.c, this.d);
        }

        public b b(Intent fillInIntent2) {
            this.b = fillInIntent2;
            return this;
        }

        /**
         * Takes the mask first and the values second, the reverse of the constructor. a() passes
         * them back in the constructor's order.
         */
        public b c(int flagsMask2, int flagsValues2) {
            this.d = flagsMask2;
            this.c = flagsValues2;
            return this;
        }
    }

    public e_2(IntentSender intentSender2, Intent fillInIntent2, int flagsValues2, int flagsMask2) {
        this.f = intentSender2;
        this.g = fillInIntent2;
        this.h = flagsValues2;
        this.i = flagsMask2;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: sender, intent, values, mask.
     * Changing either order corrupts round trips.
     */
    public e_2(Parcel in) {
        this.f = (IntentSender) in.readParcelable(IntentSender.class.getClassLoader());
        this.g = (Intent) in.readParcelable(Intent.class.getClassLoader());
        this.h = in.readInt();
        this.i = in.readInt();
    }

    public Intent a() {
        return this.g;
    }

    public int b() {
        return this.h;
    }

    public int c() {
        return this.i;
    }

    public IntentSender d() {
        return this.f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.f, i);
        parcel.writeParcelable(this.g, i);
        parcel.writeInt(this.h);
        parcel.writeInt(this.i);
    }
}
