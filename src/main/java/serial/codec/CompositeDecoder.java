/*
 * Reads the elements of one opened structure by their index in its SerialDescriptor, in the shape
 * of the kotlinx.serialization composite decoder. A Decoder's beginStructure hands out an
 * instance, elements are then read one at a time, and endStructure closes the structure.
 */
package serial.codec;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

public interface CompositeDecoder {
  
  boolean decodeBooleanElement(SerialDescriptor descriptor, int index);
  
  byte decodeByteElement(SerialDescriptor descriptor, int index);
  
  short decodeShortElement(SerialDescriptor descriptor, int index);
  
  int decodeIntElement(SerialDescriptor descriptor, int index);
  
  long decodeLongElement(SerialDescriptor descriptor, int index);
  
  float decodeFloatElement(SerialDescriptor descriptor, int index);
  
  double decodeDoubleElement(SerialDescriptor descriptor, int index);
  
  char decodeCharElement(SerialDescriptor descriptor, int index);
  
  String decodeStringElement(SerialDescriptor descriptor, int index);
  
  <T> T decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy<T> deserializer, T previousValue);
  
  int decodeCollectionSize(SerialDescriptor descriptor);
  
  void endStructure(SerialDescriptor descriptor);
  
  SerializersModule getSerializersModule();
}
