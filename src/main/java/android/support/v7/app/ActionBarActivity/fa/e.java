package android.support.v7.app.ActionBarActivity.fa;

public class e {
    // Number of created samples after which pooled ones are reused
    public int d = 10;
    // Number of samples created so far
    public int c;
    // Oldest recorded sample, reused first once d samples exist
    public b b;
    // Newest recorded sample
    public b a;

    public static class b {
        // Downloaded bytes
        public long a;
        // Next newer sample
        public b d;
        // Next older sample
        public b c;
        // Time of the sample
        public long b;

        public b() {
        }
    }

    public boolean a(long bytes, long time) {
        synchronized (this) {
            b sample = this.a;
            // Samples must not go back in bytes or time; such a sample is rejected with false.
            if (sample != null && (bytes < sample.a || time < sample.b)) {
                return false;
            }
            if (sample != null) {
                // Samples less than a second after the previous one overwrite the newest sample
                b older = sample.c;
                // Spacing is measured from the sample before the newest, e.g. older at 0, newest
                // at 400, a new one at 900 overwrites the newest.
                if (older != null && time - older.b < 1000) {
                    sample.a = bytes;
                    sample.b = time;
                    return true;
                }
            }
            b newSample = a();
            newSample.a = bytes;
            newSample.b = time;
            if (sample != null) {
                newSample.c = sample;
                sample.d = newSample;
            }
            this.a = newSample;
            if (this.b == null) {
                this.b = newSample;
            }
            return true;
        }
    }

    public long b(long fromTime, long nowTime) {
        synchronized (this) {
            b sample = this.a;
            if (sample == null) {
                return -1L;
            }
            b nearest = a(fromTime);
            if (nearest == null) {
                return -1L;
            }
            long bytesDelta = sample.a - nearest.a;
            long timeDelta = nowTime - nearest.b;
            // Integer division, e.g. 5000 bytes over 2000 time units gives 2; -1 means no rate.
            if (bytesDelta >= 0 && timeDelta > 0) {
                return bytesDelta / timeDelta;
            }
            return -1L;
        }
    }

    // Finds the sample whose time lies closest to the given time
    public final b a(long time) {
        b sample = this.a;
        b newer = null;
        // Walk back to the first sample not after time, keeping the one just after it.
        while (sample != null && sample.b > time) {
            newer = sample;
            sample = sample.c;
        }
        if (sample != null && newer != null && sample != newer) {
            if (time - sample.b < newer.b - time) {
                return sample;
            }
        }
        // Null when the newest sample is not after time, so b() returns -1.
        return newer;
    }

    public final b a() {
        b sample;
        // Objects are created until d exist; after that the head of b is reused when one is
        // present.
        if (this.c >= this.d && (sample = this.b) != null) {
            b next = sample.d;
            sample.d = null;
            this.b = next;
            if (next != null) {
                next.c = null;
            }
            return sample;
        }
        this.c++;
        return new b();
    }
}
