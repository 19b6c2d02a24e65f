/*
 * Holds shared defaults: a UTF-8 Charset and one shared instance each of BufferOptions and
 * DecoderOptions. Both option classes are plain mutable holders whose public fields can be
 * assigned directly, so a change to a field of a shared instance is seen by every reader of that
 * instance. clone goes through the copy constructor to give a separate instance with the same
 * field values. equals and hashCode cover every field, so two separately built copies with the
 * same settings compare equal and hash alike.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

public class CharsetDefaults {
    /**
     * Resolved once at class load; Charset.forName throws for an unsupported name, but UTF-8 is a
     * charset every Java platform must support.
     */
    public final static Charset utf8Charset      = Charset.forName("UTF-8");
    /**
     * These instances are the shared defaults themselves, so assigning to their fields changes
     * them for all code reading them; clone gives a copy that can be changed on its own.
     */
    public final static BufferOptions bufferOptions = new BufferOptions();
    public final static DecoderOptions decoderOptions = new DecoderOptions();

    public static class BufferOptions implements Cloneable {
        public int  initialSize = 512;
        public int  maxSize     = 8192;
        public int  chunkSize   = 8192;
        public boolean reuseBuffers = true;

        public BufferOptions() {
        }

        /**
         * Builds the copy with the copy constructor instead of calling super.clone, so the
         * declared CloneNotSupportedException is never thrown here.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return new BufferOptions(this);
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof BufferOptions) {
                BufferOptions other = (BufferOptions)o;
                return initialSize == other.initialSize
                        && maxSize == other.maxSize
                        && chunkSize == other.chunkSize
                        && reuseBuffers == other.reuseBuffers;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // With the defaults 512, 8192, 8192 and true: ((512*31+8192)*31+8192)*31+1 = 23379457;
            // larger values wrap around silently in int arithmetic.
            return ((initialSize * 31 + maxSize) * 31 + chunkSize) * 31 + (reuseBuffers ? 1 : 0);
        }

        public BufferOptions(BufferOptions other) {
            this.initialSize = other.initialSize;
            this.maxSize = other.maxSize;
            this.chunkSize = other.chunkSize;
            this.reuseBuffers = other.reuseBuffers;
        }
    }

    public static class DecoderOptions implements Cloneable {
        public boolean detectBom                  = true;
        public boolean stripBom                   = true;
        public CodingErrorAction malformedInputAction   = CodingErrorAction.REPLACE;
        public CodingErrorAction unmappableInputAction  = CodingErrorAction.REPLACE;
        public int maxCharCount                         = Integer.MAX_VALUE;
        public int readBufferSize                 = 8192;
        public int writeBufferSize                = 8192;

        public DecoderOptions() {
        }



        @Override
        public Object clone() throws CloneNotSupportedException {
            return new DecoderOptions(this);
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof DecoderOptions) {
                DecoderOptions other = (DecoderOptions) o;
                // The two coding actions are compared by reference, which is enough because
                // CodingErrorAction offers only its shared constants.
                return     detectBom == other.detectBom
                        && stripBom == other.stripBom
                        && malformedInputAction == other.malformedInputAction
                        && unmappableInputAction == other.unmappableInputAction
                        && maxCharCount == other.maxCharCount
                        && writeBufferSize == other.writeBufferSize
                        && readBufferSize == other.readBufferSize;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // A null action adds 0 instead of being dereferenced, so hashCode works when either
            // action field has been set to null.
            int ret = ((detectBom ? 1 : 0) * 31 + (stripBom ? 1 : 0)) * 31;
            ret = (ret + (malformedInputAction != null ? malformedInputAction.hashCode() : 0)) * 31;
            ret = (ret + (unmappableInputAction != null ? unmappableInputAction.hashCode() : 0)) * 31;
            return ((ret + maxCharCount) * 31 + readBufferSize) * 31 + writeBufferSize;
        }

        /**
         * Copies the two action references as they are; CodingErrorAction constants are shared
         * values, so the copy and the original point at the same objects.
         */
        public DecoderOptions(DecoderOptions other) {
            this.detectBom = other.detectBom;
            this.stripBom = other.stripBom;
            this.malformedInputAction = other.malformedInputAction;
            this.unmappableInputAction = other.unmappableInputAction;
            this.maxCharCount = other.maxCharCount;
            this.readBufferSize = other.readBufferSize;
            this.writeBufferSize = other.writeBufferSize;
        }
    }
}
