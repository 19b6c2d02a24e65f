/*
 * Stores protobuf fields that a schema does not know as parallel arrays of raw tags and decoded
 * values, kept in arrival order. mergeFieldFrom decodes one field by its wire type and appends it
 * through storeField. writeTo and getSerializedSize walk the same arrays, dispatching on the low
 * three tag bits. Clearing isMutable freezes a set, after which storeField and mergeFieldFrom
 * throw. The serialized size is cached in memoizedSize on first computation and returned from the
 * cache afterwards.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
   /**
    * Built frozen with zero-length arrays, so any attempt to store into it throws
    * UnsupportedOperationException.
    */
   public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
   /**
    * Number of used slots; array entries at or beyond it are spare capacity and are skipped by
    * writing, sizing, equals and hashCode.
    */
   public int count;
   public boolean isMutable;
   /**
    * -1 marks the size as not yet computed.
    */
   public int memoizedSize = -1;
   /**
    * Each tag packs the field number above a 3-bit wire type, e.g. field 2 with type 2 is 2 << 3 |
    * 2 = 18.
    */
   public int[] tags;
   /**
    * Values are Long for wire types 0 and 1, ByteString for 2, a nested UnknownFieldSet for group
    * type 3, and Integer for 5.
    */
   public Object[] values;

   public UnknownFieldSet() {
      this(0, new int[8], new Object[8], true);
   }

   public UnknownFieldSet(int count, int[] tags, Object[] values, boolean isMutable) {
      this.count = count;
      this.tags = tags;
      this.values = values;
      this.isMutable = isMutable;
   }

   public static UnknownFieldSet mergeFrom(UnknownFieldSet first, UnknownFieldSet second) {
      // The result lists first's fields followed by second's, and it is mutable: copyOf pads to
      // the total and arraycopy fills the tail, so counts 2 and 3 give 5, with second's fields in
      // slots 2 to 4. Neither input array is written.
      int totalCount = first.count + second.count;
      int[] mergedTags = Arrays.copyOf(first.tags, totalCount);
      System.arraycopy(second.tags, 0, mergedTags, first.count, second.count);
      Object[] mergedValues = Arrays.copyOf(first.values, totalCount);
      System.arraycopy(second.values, 0, mergedValues, first.count, second.count);
      return new UnknownFieldSet(totalCount, mergedTags, mergedValues, true);
   }

   public static UnknownFieldSet newInstance() {
      return new UnknownFieldSet();
   }

   public static void writeField(int tag, Object value, Writer writer) throws IOException {
      // Tag 18 splits into field number 2 and wire type 2, which writes it as bytes.
      int fieldNumber = tag >>> 3;
      switch(tag & 7) {
      case 0:
         ((FieldWriterAdapter)writer).writer.writeUInt64(fieldNumber, ((Long)value).longValue());
         break;
      case 1:
         ((FieldWriterAdapter)writer).writer.writeFixed64(fieldNumber, ((Long)value).longValue());
         break;
      case 2:
         ((FieldWriterAdapter)writer).writer.writeBytes(fieldNumber, (ByteString)value);
         break;
      // A group is framed by a start tag (type 3) and an end tag (type 4), both with the same
      // field number, around its nested fields.
      case 3:
         FieldWriterAdapter adapter = (FieldWriterAdapter)writer;
         // the adapter always writes fields in ascending order
         Writer.FieldOrder order = Writer.FieldOrder.ASCENDING;
         if(order == Writer.FieldOrder.ASCENDING) {
            adapter.writer.writeTag(fieldNumber, 3);
            ((UnknownFieldSet)value).writeTo(writer);
            adapter.writer.writeTag(fieldNumber, 4);
         } else {
            adapter.writer.writeTag(fieldNumber, 4);
            ((UnknownFieldSet)value).writeTo(writer);
            adapter.writer.writeTag(fieldNumber, 3);
         }
         break;
      case 5:
         ((FieldWriterAdapter)writer).writer.writeFixed32(fieldNumber, ((Integer)value).intValue());
         break;
      // Wire type 4 and the unused types 6 and 7 end here with an exception, since end-group tags
      // are never stored as fields.
      default:
         throw new RuntimeException(ProtocolErrors.invalidWireType());
      }

   }

   public void ensureMutable() {
      if(!this.isMutable) {
         throw new UnsupportedOperationException();
      }
   }

   public int getSerializedSize() {
      int size = this.memoizedSize;
      // A cached value is returned without walking the fields again.
      if(size != -1) {
         return size;
      } else {
         size = 0;

         for(int index = 0; index < this.count; ++index) {
            int tag = this.tags[index];
            int fieldNumber = tag >>> 3;
            int fieldSize;
            switch(tag & 7) {
            case 0:
               fieldSize = CodedOutputStream.computeUInt64Size(fieldNumber, ((Long)this.values[index]).longValue());
               break;
            case 1:
               fieldSize = CodedOutputStream.computeFixed64Size(fieldNumber, ((Long)this.values[index]).longValue());
               break;
            case 2:
               fieldSize = CodedOutputStream.computeBytesSize(fieldNumber, (ByteString)this.values[index]);
               break;
            case 3:
               // A group pays for two tags plus its nested size; field 1 holding a nested set of 5
               // bytes costs 1 * 2 + 5 = 7.
               fieldSize = CodedOutputStream.computeTagSize(fieldNumber) * 2 + ((UnknownFieldSet)this.values[index]).getSerializedSize();
               break;
            case 4:
            default:
               throw new IllegalStateException(ProtocolErrors.invalidWireType());
            case 5:
               fieldSize = CodedOutputStream.computeFixed32Size(fieldNumber, ((Integer)this.values[index]).intValue());
            }

            size += fieldSize;
         }

         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Returns false only for an end-group tag, which is how the group loop below knows its nested
    * set is finished; every other known wire type stores a field and returns true.
    */
   public boolean mergeFieldFrom(int tag, CodedInputStream input) throws IOException {
      ensureMutable();
      int fieldNumber = tag >>> 3;
      switch (tag & 7) {
      case 0:
         storeField(tag, input.readUInt64());
         return true;
      case 1:
         storeField(tag, input.readFixed64());
         return true;
      case 2:
         storeField(tag, input.readBytes());
         return true;
      case 3:
         // Nested fields are read until tag 0 or an end-group tag. checkLastTagWas then requires
         // that last tag to be the end group for this same field number, and throws otherwise.
         UnknownFieldSet group = new UnknownFieldSet(0, new int[8], new Object[8], true);
         int nextTag;
         do {
            nextTag = input.readTag();
         } while (nextTag != 0 && group.mergeFieldFrom(nextTag, input));
         input.checkLastTagWas(fieldNumber << 3 | 4);
         storeField(tag, group);
         return true;
      case 4:
         return false;
      case 5:
         storeField(tag, input.readFixed32());
         return true;
      default:
         throw ProtocolErrors.invalidWireType();
      }
   }

   public void storeField(int tag, Object value) {
      this.ensureMutable();
      int newLength = this.count;
      int[] currentTags = this.tags;
      // When the arrays are full, capacity grows by half the count, or by 8 when the count is
      // below 4: a full set of 8 grows to 12, and a full set of 2 grows to 10.
      if(newLength == currentTags.length) {
         if(newLength < 4) {
            newLength = 8;
         } else {
            newLength >>= 1;
         }

         newLength += this.count;
         this.tags = Arrays.copyOf(currentTags, newLength);
         this.values = Arrays.copyOf(this.values, newLength);
      }

      currentTags = this.tags;
      int index = this.count;
      currentTags[index] = tag;
      this.values[index] = value;
      this.count = index + 1;
   }

   public void writeTo(Writer writer) throws IOException {
      // An empty set writes nothing; otherwise fields are written in stored order.
      if(this.count != 0) {
         // the adapter always writes fields in ascending order
         Writer.FieldOrder order = Writer.FieldOrder.ASCENDING;
         if(order == Writer.FieldOrder.ASCENDING) {
            for(int index = 0; index < this.count; ++index) {
               writeField(this.tags[index], this.values[index], writer);
            }
         } else {
            for(int index = this.count - 1; index >= 0; --index) {
               writeField(this.tags[index], this.values[index], writer);
            }
         }
      }

   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null) {
         return false;
      } else if(!(other instanceof UnknownFieldSet)) {
         return false;
      } else {
         UnknownFieldSet that = (UnknownFieldSet)other;
         int count = this.count;
         // Equality needs the same count, the same tags slot by slot, and values equal by equals;
         // nested groups therefore compare recursively, and spare capacity is ignored.
         if(count == that.count) {
            int[] ownTags = this.tags;
            int[] otherTags = that.tags;
            boolean equal = true;
            int index = 0;

            while(true) {
               if(index >= count) {
                  equal = true;
                  break;
               }

               if(ownTags[index] != otherTags[index]) {
                  equal = false;
                  break;
               }

               ++index;
            }

            if(equal) {
               Object[] ownValues = this.values;
               Object[] otherValues = that.values;
               count = this.count;
               int valueIndex = 0;

               while(true) {
                  if(valueIndex >= count) {
                     equal = true;
                     break;
                  }

                  if(!ownValues[valueIndex].equals(otherValues[valueIndex])) {
                     equal = false;
                     break;
                  }

                  ++valueIndex;
               }

               return equal;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      int count = this.count;
      // Only used slots feed the hash, so sets that are equal by equals hash alike; an empty set
      // gives (527 * 31 + 17) * 31 + 17 = 506991.
      int result = (count + 527) * 31;
      int[] ownTags = this.tags;
      int tagsHash = 17;

      for(int index = 0; index < count; ++index) {
         tagsHash = tagsHash * 31 + ownTags[index];
      }

      int combined = (result + tagsHash) * 31;
      Object[] ownValues = this.values;
      int valuesHash = 17;

      for(int index = 0; index < this.count; ++index) {
         valuesHash = valuesHash * 31 + ownValues[index].hashCode();
      }

      return combined + valuesHash;
   }
}
