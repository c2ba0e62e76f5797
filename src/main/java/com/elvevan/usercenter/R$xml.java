/*
 * Holds the integer ids of the XML resources visible to this package. The values have type byte
 * 0x12 and run from 2131886080 (0x7F120000) to 2131886089 (0x7F120009) in steps of one, one per
 * field.
 */
package com.elvevan.usercenter;

public final class R$xml {
  public static final int base_provider_paths = 2131886080;
  
  public static final int file_paths = 2131886081;
  
  public static final int file_paths2 = 2131886082;
  
  public static final int fox_base_cache_path = 2131886083;
  
  public static final int gdt_file_path = 2131886084;
  
  public static final int network_config = 2131886085;
  
  public static final int provider_paths = 2131886086;
  
  public static final int update_cache_path = 2131886087;
  
  public static final int util_code_provider_paths = 2131886088;
  
  public static final int zq_adv_file_paths = 2131886089;
}
