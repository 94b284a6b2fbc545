/*
 * LogScale curve from 0.443 to 10 with step argument 180; QParam delegates its mapping here, and
 * both format methods return null.
 */
package lorviDex.dynamics6;

import lorviDex.converter.LogScale;

final class QCurveParam extends LogScale {
    final QParam owner;

    QCurveParam(QParam owner) {
        super(0.443f, 10.f, 180.0f);
        this.owner = owner;
    }

    @Override
    public final String formatWithUnit(float value) {
        return null;
    }

    @Override
    public final String formatNumber(float value) {
        return null;
    }

}
