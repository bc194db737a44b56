package scan;

import java.io.Serializable;

import lombok.Data;

/**
 * How the code scanner behaves, passed to it as the extra "zxingConfig".
 */
@Data
public class ScanConfig implements Serializable {
    private boolean playBeep = true;
    private boolean scanEnabled = true;
}
