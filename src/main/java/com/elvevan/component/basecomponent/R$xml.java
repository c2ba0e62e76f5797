/*
 * Maps XML resource names to the integer IDs Android uses to open them, for example through
 * Resources.getXml. Every value shares the high bits 0x7f12, and the class holds only compile-time
 * constants.
 */
package com.elvevan.component.basecomponent;

public final class R$xml {
    public static final int base_provider_paths=0x7f120000;
    public static final int file_paths=0x7f120001;
    public static final int file_paths2=0x7f120002;
    public static final int fox_base_cache_path=0x7f120003;
    public static final int gdt_file_path=0x7f120004;
    public static final int network_config=0x7f120005;
    public static final int update_cache_path=0x7f120007;
    public static final int util_code_provider_paths=0x7f120008;
    public static final int zq_adv_file_paths=0x7f120009;

}
