package service.codes;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.LinkedHashMap;

/**
 * Provides a method to retrieve a mapping of labels.
 */
public interface LabelProvider extends IProvider {
  
  /**
   * Returns a LinkedHashMap containing labels.
   *
   * @return A LinkedHashMap containing labels.
   */
  LinkedHashMap getLabelMap();
}
