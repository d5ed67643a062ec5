package service.codes;

public final class ErrorCodes {
  
  /**
   * Only membership matters, so duplicate codes have no effect.
   */
  public static final int[] ERROR_CODES;
  
  static {
    // 初始化错误码数组
    ERROR_CODES = new int[]{
        
        3,
        2008,
        13,
        2027,
        3,
        3,
        3,
        3,
        3,
        13,
        2027,
        2031
    };
  }
  
  /**
   * Checks if the provided error code is among the defined error codes.
   *
   * @param errorCode the error code to check.
   * @return true if the error code is a defined error, false otherwise.
   */
  public static boolean isErrorCode(int errorCode) {
    int[] codes = ERROR_CODES;
    
    for (int i = 0; i < codes.length; i++) {
      if (errorCode == codes[i]) {
        return true;
      }
    }
    return false;
  }
}
