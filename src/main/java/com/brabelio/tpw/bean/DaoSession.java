/*
 * Sets up a greenDAO session holding one DAO, for ExcelHistoryBean entities, using the identity
 * scope type passed to the constructor.
 */
package com.brabelio.tpw.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig excelHistoryBeanDaoConfig;

    private final ExcelHistoryBeanDao excelHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clones the shared config so this session's identity scope is its own; if the map lacks
        // ExcelHistoryBeanDao, get returns null and clone throws a NullPointerException.
        excelHistoryBeanDaoConfig = daoConfigMap.get(ExcelHistoryBeanDao.class).clone();
        excelHistoryBeanDaoConfig.initIdentityScope(type);

        excelHistoryBeanDao = new ExcelHistoryBeanDao(excelHistoryBeanDaoConfig, this);

        registerDao(ExcelHistoryBean.class, excelHistoryBeanDao);
    }
    
    public void clear() {
        // Empties the DAO's identity scope, so later loads read rows from the database instead of
        // returning previously cached entity objects.
        excelHistoryBeanDaoConfig.clearIdentityScope();
    }

    public ExcelHistoryBeanDao getExcelHistoryBeanDao() {
        return excelHistoryBeanDao;
    }

}
