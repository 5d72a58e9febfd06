/*
 * Keeps a doubly linked list of (bytes, time) samples, oldest to newest, and derives a transfer
 * rate from it. addSample appends a sample, or overwrites the newest one when the new sample comes
 * less than 1000 time units after the sample before the newest. This keeps closely spaced updates
 * from filling the list. After maxSamples objects have been created, obtainSample unlinks the
 * oldest sample and reuses it, which bounds memory. getSpeed divides the byte gain from the sample
 * nearest a start time to the newest sample by the elapsed time. Every public operation locks on
 * the sampler.
 */
package android.support.v7.app.ActionBarActivity.fa;

public class SpeedSampler {
    // Number of created samples after which pooled ones are reused
    public int maxSamples = 10;
    // Number of samples created so far
    public int sampleCount;
    // Oldest recorded sample, reused first once maxSamples samples exist
    public Sample oldest;
    // Newest recorded sample
    public Sample newest;

    public static class Sample {
        // Downloaded bytes
        public long bytes;
        // Next newer sample
        public Sample next;
        // Next older sample
        public Sample prev;
        // Time of the sample
        public long time;

        public Sample() {
        }
    }

    public boolean addSample(long bytes, long time) {
        synchronized (this) {
            Sample sample = this.newest;
            // Samples must not go back in bytes or time; such a sample is rejected with false.
            if (sample != null && (bytes < sample.bytes || time < sample.time)) {
                return false;
            }
            if (sample != null) {
                // Samples less than a second after the previous one overwrite the newest sample
                Sample older = sample.prev;
                // Spacing is measured from the sample before the newest, e.g. older at 0, newest
                // at 400, a new one at 900 overwrites the newest.
                if (older != null && time - older.time < 1000) {
                    sample.bytes = bytes;
                    sample.time = time;
                    return true;
                }
            }
            // A new node is taken only when the spacing rule did not overwrite. Once the pool
            // limit is reached, this may reuse the head of the list.
            Sample newSample = obtainSample();
            newSample.bytes = bytes;
            newSample.time = time;
            if (sample != null) {
                // The new node becomes the tail: it points back to the previous newest, which
                // points forward to it.
                newSample.prev = sample;
                sample.next = newSample;
            }
            this.newest = newSample;
            // Only the first sample, or a list whose head was emptied by reuse, has no oldest yet.
            if (this.oldest == null) {
                this.oldest = newSample;
            }
            return true;
        }
    }

    /**
     * The elapsed time runs up to nowTime, not to the newest sample's time. For example, nearest
     * (200 bytes, time 1000) and newest at 3200 bytes with nowTime 1600 give 3000 / 600 = 5.
     */
    public long getSpeed(long fromTime, long nowTime) {
        synchronized (this) {
            Sample sample = this.newest;
            if (sample == null) {
                return -1L;
            }
            Sample nearest = findNearest(fromTime);
            if (nearest == null) {
                return -1L;
            }
            // A negative byte gain or a zero or negative time gap falls through to -1.
            long bytesDelta = sample.bytes - nearest.bytes;
            long timeDelta = nowTime - nearest.time;
            // Integer division, e.g. 5000 bytes over 2000 time units gives 2; -1 means no rate.
            if (bytesDelta >= 0 && timeDelta > 0) {
                return bytesDelta / timeDelta;
            }
            return -1L;
        }
    }

    // Finds the sample whose time lies closest to the given time
    public final Sample findNearest(long time) {
        Sample sample = this.newest;
        Sample newer = null;
        // Walk back to the first sample not after time, keeping the one just after it.
        while (sample != null && sample.time > time) {
            newer = sample;
            sample = sample.prev;
        }
        // If time is before every sample, the walk ends at null and the oldest sample, held in
        // newer, is returned.
        if (sample != null && newer != null && sample != newer) {
            // Ties go to the newer sample. For example, with samples at 1000 and 2000, time 1300
            // returns 1000 (300 < 700) and time 1500 returns 2000.
            if (time - sample.time < newer.time - time) {
                return sample;
            }
        }
        // Null when the newest sample is not after time, so getSpeed() returns -1.
        return newer;
    }

    public final Sample obtainSample() {
        Sample sample;
        // Objects are created until maxSamples exist; after that the oldest is reused when one is
        // present.
        if (this.sampleCount >= this.maxSamples && (sample = this.oldest) != null) {
            // The head's successor becomes the new oldest. The caller refills the returned node
            // and relinks it as the newest.
            Sample next = sample.next;
            sample.next = null;
            this.oldest = next;
            if (next != null) {
                next.prev = null;
            }
            return sample;
        }
        // sampleCount only grows. After maxSamples nodes have been created, every later call
        // reuses a node unless the list is empty.
        this.sampleCount++;
        return new Sample();
    }
}
