/*
 * Declares how a single value is read: primitives and strings directly, nullability through
 * decodeNotNullMark, nested values through a deserializer, and structures through beginStructure,
 * which returns a CompositeDecoder for element-wise reads.
 */
package serial.codec;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;

public interface Decoder {
  
  boolean decodeBoolean();
  
  byte decodeByte();
  
  short decodeShort();
  
  int decodeInt();
  
  long decodeLong();
  
  float decodeFloat();
  
  double decodeDouble();
  
  char decodeChar();
  
  String decodeString();
  
  boolean decodeNotNullMark();
  
  <T> T decodeSerializableValue(DeserializationStrategy<T> deserializer);
  
  int decodeEnum(SerialDescriptorImpl enumDescriptor);
  
  CompositeDecoder beginStructure(SerialDescriptor descriptor);
}
