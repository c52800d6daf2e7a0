package com.intellij.ide.K.Z;

import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

/**
 * The licence object of a product that stands alone, its licence attached to none of the backend's plug-ins: checked as an
 * attached product's, under the product's own descriptor, build and baseline.
 */
public class KW extends Kx {
  public KW(com.intellij.ide.K.F owner, List<?> productPlugins, int baseline, String build, boolean attachable, long key,
            Collection items, String flsUrl, Future consultant, BiConsumer<? super Project, Boolean> onLicenseChecked,
            BiConsumer<? super Project, ? super LicensingFacade> onLicensingChanged, File dir) {
    super(owner, baseline, build, items, flsUrl, consultant, onLicenseChecked, key, onLicensingChanged, dir);
  }
}
